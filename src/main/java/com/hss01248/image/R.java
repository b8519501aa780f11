package com.hss01248.image;

public final class R {

    public static final class attr {
        public static final int assetName = 2130772362;
        public static final int initScaleType = 2130772153;
        public static final int layoutManager = 2130772335;
        public static final int optimizeDisplay = 2130772154;
        public static final int panEnabled = 2130772363;
        public static final int ppvBackgroundColor = 2130772325;
        public static final int ppvCounterclockwise = 2130772323;
        public static final int ppvImage = 2130772331;
        public static final int ppvInverted = 2130772322;
        public static final int ppvMax = 2130772320;
        public static final int ppvProgress = 2130772319;
        public static final int ppvProgressColor = 2130772326;
        public static final int ppvProgressFillType = 2130772332;
        public static final int ppvShowStroke = 2130772328;
        public static final int ppvShowText = 2130772329;
        public static final int ppvStartAngle = 2130772321;
        public static final int ppvStrokeColor = 2130772327;
        public static final int ppvStrokeWidth = 2130772324;
        public static final int ppvTypeface = 2130772330;
        public static final int quickScaleEnabled = 2130772365;
        public static final int reverseLayout = 2130772337;
        public static final int spanCount = 2130772336;
        public static final int src = 2130772361;
        public static final int stackFromEnd = 2130772338;
        public static final int tileBackgroundColor = 2130772366;
        public static final int zoomEnabled = 2130772364;
    }

    public static final class color {
        public static final int default_background_color = 2131623978;
        public static final int default_progress_color = 2131623979;
        public static final int default_stroke_color = 2131623980;
        public static final int default_text_color = 2131623981;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131361951;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131361952;
        public static final int item_touch_helper_swipe_escape_velocity = 2131361953;
    }

    public static final class drawable {
        public static final int ic_broken_image_black_48dp = 2130837642;
        public static final int ic_crop_original_black_48dp = 2130837643;
        public static final int ic_sms_failed_black_48dp = 2130837646;
    }

    public static final class id {
        public static final int auto = 2131689577;
        public static final int center = 2131689582;
        public static final int centerCrop = 2131689578;
        public static final int centerInside = 2131689579;
        public static final int item_touch_helper_previous_elevation = 2131689497;
        public static final int progressBar00 = 2131690257;
        public static final int progressview = 2131690340;
        public static final int radial = 2131689613;
        public static final int tv_progress = 2131690258;
    }

    public static final class layout {
        public static final int error_view = 2130968651;
        public static final int progress = 2130968871;
        public static final int ui_progress_pie_indicator = 2130968908;
        public static final int view_placeholder = 2130968909;
    }

    public static final class string {
        public static final int app_name = 2131296305;
    }

    public static final class styleable {
        public static final int[] BigImageView = {R.attr.initScaleType, R.attr.optimizeDisplay};
        public static final int BigImageView_initScaleType = 0;
        public static final int BigImageView_optimizeDisplay = 1;
        public static final int[] ProgressPieView = {16842901, 16842904, 16843087, R.attr.ppvProgress, R.attr.ppvMax, R.attr.ppvStartAngle, R.attr.ppvInverted, R.attr.ppvCounterclockwise, R.attr.ppvStrokeWidth, R.attr.ppvBackgroundColor, R.attr.ppvProgressColor, R.attr.ppvStrokeColor, R.attr.ppvShowStroke, R.attr.ppvShowText, R.attr.ppvTypeface, R.attr.ppvImage, R.attr.ppvProgressFillType};
        public static final int ProgressPieView_android_text = 2;
        public static final int ProgressPieView_android_textColor = 1;
        public static final int ProgressPieView_android_textSize = 0;
        public static final int ProgressPieView_ppvBackgroundColor = 9;
        public static final int ProgressPieView_ppvCounterclockwise = 7;
        public static final int ProgressPieView_ppvImage = 15;
        public static final int ProgressPieView_ppvInverted = 6;
        public static final int ProgressPieView_ppvMax = 4;
        public static final int ProgressPieView_ppvProgress = 3;
        public static final int ProgressPieView_ppvProgressColor = 10;
        public static final int ProgressPieView_ppvProgressFillType = 16;
        public static final int ProgressPieView_ppvShowStroke = 12;
        public static final int ProgressPieView_ppvShowText = 13;
        public static final int ProgressPieView_ppvStartAngle = 5;
        public static final int ProgressPieView_ppvStrokeColor = 11;
        public static final int ProgressPieView_ppvStrokeWidth = 8;
        public static final int ProgressPieView_ppvTypeface = 14;
        public static final int[] RecyclerView = {16842948, 16842993, R.attr.layoutManager, R.attr.spanCount, R.attr.reverseLayout, R.attr.stackFromEnd};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] SubsamplingScaleImageView = {R.attr.src, R.attr.assetName, R.attr.panEnabled, R.attr.zoomEnabled, R.attr.quickScaleEnabled, R.attr.tileBackgroundColor};
        public static final int SubsamplingScaleImageView_assetName = 1;
        public static final int SubsamplingScaleImageView_panEnabled = 2;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 4;
        public static final int SubsamplingScaleImageView_src = 0;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 5;
        public static final int SubsamplingScaleImageView_zoomEnabled = 3;
    }
}
