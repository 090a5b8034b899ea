package com.dc.angry.tools;

public final class R {
  private R() {}

  public static final class attr {
    public static int base_orientation = 2130968750;

    private attr() {}
  }

  public static final class id {
    public static int base_height = 2131362137;

    public static int base_width = 2131362139;

    public static int landscape = 2131362621;

    public static int portrait = 2131362895;

    private id() {}
  }

  public static final class string {
    public static int Pkey = 2131886081;

    public static int app_name = 2131886280;

    private string() {}
  }

  public static final class style {
    public static int ActivityTranslucent = 2131951616;

    private style() {}
  }

  public static final class styleable {
    public static int[] DCConstraintLayout_Layout = {2130968750};

    public static int DCConstraintLayout_Layout_base_orientation = 0;

    private styleable() {}
  }
}
