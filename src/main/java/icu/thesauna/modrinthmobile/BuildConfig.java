/**
 * The build's constants, kept here in the form that an Android Gradle build generates them.
 */
package icu.thesauna.modrinthmobile;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "icu.thesauna.modrinthmobile";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10040;
  public static final String VERSION_NAME = "1.0.40";
  // Field from build type: release
  public static final String SENTRY_DSN_ANDROID = System.getProperty("modrinth.sentry.dsn", "");
}
