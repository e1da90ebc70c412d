/*
 * Pairs a ViewModel class with a function that builds it from CreationParams; the constructor
 * takes raw types, unchecked against T.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

public final class ViewModelCreator<T extends ViewModel> {
    public final Class<T> modelClass;
    public final Function1<CreationParams, T> factory;
    public ViewModelCreator(Class modelClass, Function1 factory) {
        this.modelClass = modelClass;
        this.factory = factory;
    }
}
