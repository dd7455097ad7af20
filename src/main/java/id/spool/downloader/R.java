package id.spool.downloader;

public final class R {
  private R() { }

  public static final class color {
    private color() { }
    public static int bg = 2130837506;
    public static int icon_bg = 2130837509;
    public static int icon_fg = 2130837510;
  }

  public static final class drawable {
    private drawable() { }
    public static int ic_launcher_fg = 2130968582;
    public static int ic_launcher_mono = 2130968583;
  }

  public static final class mipmap {
    private mipmap() { }
    public static int ic_launcher = 2131230720;
  }

  public static final class style {
    private style() { }
    public static int Theme_Spool = 2131361801;
  }

  public static final class xml {
    private xml() { }
    public static int data_rules = 2131492864;
    public static int network_config = 2131492865;
  }
}
