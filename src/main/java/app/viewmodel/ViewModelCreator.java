package app.viewmodel;

import androidx.lifecycle.w_2;
import androidx.lifecycle.z_2;

import n7.l_2;

/**
 * Pairs a view-model class with the function that builds it from creation parameters.
 */
public final class ViewModelCreator<T extends z_2> {
    public final Class<T> modelClass;
    public final l_2<CreationParams, T> factory;
    public ViewModelCreator(Class modelClass, w_2 factory) {
        this.modelClass = modelClass;
        // the factory is handed over as a lifecycle object and used as a function
        this.factory = (l_2<CreationParams, T>) (l_2) factory;
    }
}
