package im.naodong.gaonengfunaaa;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "im.naodong.gaonengfunaaa";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "_general";
  public static final int VERSION_CODE = 3315;
  public static final String VERSION_NAME = "2.9.6";
  public static final boolean LOG_DEBUG = false;
}
