/*
 * Something that hands out the settings models of one editor (the StateHandler).
 */
package ly.img.android.sdk.models.state.manager;

public interface SettingsHolderInterface {
    <T extends Settings> T getSettingsModel(Class<? extends Settings> settingsClass);
}
