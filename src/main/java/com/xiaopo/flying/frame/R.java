package com.xiaopo.flying.frame;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int animation_duration = 2130903081;

    public static final int fixed_attribute = 2130903202;

    public static final int handle_bar_color = 2130903217;

    public static final int horizontal_ratio = 2130903226;

    public static final int line_color = 2130903299;

    public static final int line_size = 2130903300;

    public static final int need_draw_line = 2130903324;

    public static final int need_draw_outer_line = 2130903325;

    public static final int piece_padding = 2130903340;

    public static final int radian = 2130903350;

    public static final int selected_line_color = 2130903366;

    public static final int vertical_ratio = 2130903456;

    private attr() {
    }
  }

  public static final class string {
    public static final int app_name = 2131558437;

    private string() {
    }
  }

  public static final class id {
    public static final int HEIGHT = 2131230723;

    public static final int WIDTH = 2131230727;

    private id() {
    }
  }

  public static final class styleable {
    public static final int FrameView_animation_duration = 0;

    public static final int FrameView_handle_bar_color = 1;

    public static final int FrameView_line_color = 2;

    public static final int FrameView_line_size = 3;

    public static final int FrameView_need_draw_line = 4;

    public static final int FrameView_need_draw_outer_line = 5;

    public static final int FrameView_piece_padding = 6;

    public static final int FrameView_radian = 7;

    public static final int FrameView_selected_line_color = 8;

    public static final int RatioRelativeLayout_fixed_attribute = 0;

    public static final int RatioRelativeLayout_horizontal_ratio = 1;

    public static final int RatioRelativeLayout_vertical_ratio = 2;

    public static final int[] FrameView = new int[]{
      2130903081,
      2130903217,
      2130903299,
      2130903300,
      2130903324,
      2130903325,
      2130903340,
      2130903350,
      2130903366
    };

    public static final int[] RatioRelativeLayout = new int[]{
      2130903202,
      2130903226,
      2130903456
    };

    private styleable() {
    }
  }
}
