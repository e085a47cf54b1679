package app.rating;

/**
 * The activity that hosts the rate and exit dialogs.
 */
public interface HostActivity {
}
