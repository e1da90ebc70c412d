package app.viewmodel;

/**
 * The parameters a ViewModelCreator's factory builds its view model from.
 */
public abstract class CreationParams {
}
