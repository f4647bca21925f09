package unnamed;

/**
 * Settings of an HTTP request source.
 */
public class SettingsHolder {
}
