package id.spool.downloader;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "id.spool.downloader";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 3;

  public static final String VERSION_NAME = "1.0.2";

  public static String QA_BASE = System.getProperty("spool.qa_base", "");
}
