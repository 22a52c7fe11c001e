package com.github.AAChartModel.AAChartCore;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int currentLineHighlightedTextColor = 0x7f040122;

    public static final int currentLineTextColor = 0x7f040123;

    public static final int currentLineTextSize = 0x7f040124;

    public static final int enableDragging = 0x7f04015a;

    public static final int enableParticleEffect = 0x7f04015c;

    public static final int enablePreviousLines = 0x7f04015d;

    public static final int enableUpcomingLines = 0x7f04015e;

    public static final int hitScoreThreshold = 0x7f0401c0;

    public static final int initialScore = 0x7f0401de;

    public static final int labelWhenNoLyrics = 0x7f040207;

    public static final int lineSpacing = 0x7f04024e;

    public static final int movingPixelsPerMs = 0x7f0402ab;

    public static final int offProgressTimeThreshold = 0x7f0402b8;

    public static final int paddingTop = 0x7f0402c7;

    public static final int pitchIndicatorColor = 0x7f0402de;

    public static final int pitchIndicatorRadius = 0x7f0402df;

    public static final int pitchStickHeight = 0x7f0402e0;

    public static final int pitchStickHighlightedColor = 0x7f0402e1;

    public static final int previousLineTextColor = 0x7f0402f0;

    public static final int startOfVerseIndicatorColor = 0x7f04035f;

    public static final int startOfVerseIndicatorPaddingTop = 0x7f040360;

    public static final int startOfVerseIndicatorRadius = 0x7f040361;

    public static final int startPointHorizontalBias = 0x7f040362;

    public static final int textGravity = 0x7f0403c7;

    public static final int textSize = 0x7f0403cb;

    public static final int upcomingLineTextColor = 0x7f04041e;
  }

  public static final class color {
    private color() {}

    public static final int default_popular_color = 0x7f060057;

    public static final int highlighted_text_color = 0x7f06008d;

    public static final int leading_lines_color = 0x7f060091;

    public static final int local_pitch_indicator_color = 0x7f060093;

    public static final int local_pitch_indicator_emitter_color = 0x7f060094;

    public static final int overpast_wall_end_color = 0x7f0600f2;

    public static final int overpast_wall_start_color = 0x7f0600f3;

    public static final int pitch_stick_highlighted_color = 0x7f0600f4;

    public static final int previous_text_color = 0x7f0600f5;

    public static final int upcoming_text_color = 0x7f06012a;
  }

  public static final class dimen {
    private dimen() {}

    public static final int current_text_size = 0x7f07005e;

    public static final int line_spacing = 0x7f07009e;

    public static final int local_pitch_indicator_radius = 0x7f07009f;

    public static final int normal_text_size = 0x7f070187;

    public static final int padding_top = 0x7f070198;

    public static final int pitch_stick_height = 0x7f070199;

    public static final int start_of_verse_indicator_padding_top = 0x7f07019e;

    public static final int start_of_verse_indicator_radius = 0x7f07019f;
  }

  public static final class drawable {
    private drawable() {}

    public static final int star1 = 0x7f080103;

    public static final int star2 = 0x7f080104;

    public static final int star3 = 0x7f080105;

    public static final int star4 = 0x7f080106;

    public static final int star5 = 0x7f080107;

    public static final int star6 = 0x7f080108;

    public static final int star7 = 0x7f080109;

    public static final int star8 = 0x7f08010a;
  }

  public static final class id {
    private id() {}

    public static final int center = 0x7f09007d;

    public static final int left = 0x7f090164;

    public static final int right = 0x7f0901fc;
  }

  public static final class string {
    private string() {}

    public static final int no_lyrics_label = 0x7f110070;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] LyricsView = {
      0x7f040122, 0x7f040123, 0x7f040124, 0x7f04015a, 0x7f04015d,
      0x7f04015e, 0x7f040207, 0x7f04024e, 0x7f0402c7, 0x7f0402f0,
      0x7f04035f, 0x7f040360, 0x7f040361, 0x7f0403c7, 0x7f0403cb,
      0x7f04041e
    };

    public static final int LyricsView_currentLineHighlightedTextColor = 0;

    public static final int LyricsView_currentLineTextColor = 1;

    public static final int LyricsView_currentLineTextSize = 2;

    public static final int LyricsView_enableDragging = 3;

    public static final int LyricsView_enablePreviousLines = 4;

    public static final int LyricsView_enableUpcomingLines = 5;

    public static final int LyricsView_labelWhenNoLyrics = 6;

    public static final int LyricsView_lineSpacing = 7;

    public static final int LyricsView_paddingTop = 8;

    public static final int LyricsView_previousLineTextColor = 9;

    public static final int LyricsView_startOfVerseIndicatorColor = 10;

    public static final int LyricsView_startOfVerseIndicatorPaddingTop = 11;

    public static final int LyricsView_startOfVerseIndicatorRadius = 12;

    public static final int LyricsView_textGravity = 13;

    public static final int LyricsView_textSize = 14;

    public static final int LyricsView_upcomingLineTextColor = 15;

    public static final int[] ScoringView = {
      0x7f04015c, 0x7f0401c0, 0x7f0401de, 0x7f0402ab, 0x7f0402b8,
      0x7f0402de, 0x7f0402df, 0x7f0402e0, 0x7f0402e1, 0x7f040362
    };

    public static final int ScoringView_enableParticleEffect = 0;

    public static final int ScoringView_hitScoreThreshold = 1;

    public static final int ScoringView_initialScore = 2;

    public static final int ScoringView_movingPixelsPerMs = 3;

    public static final int ScoringView_offProgressTimeThreshold = 4;

    public static final int ScoringView_pitchIndicatorColor = 5;

    public static final int ScoringView_pitchIndicatorRadius = 6;

    public static final int ScoringView_pitchStickHeight = 7;

    public static final int ScoringView_pitchStickHighlightedColor = 8;

    public static final int ScoringView_startPointHorizontalBias = 9;
  }
}
