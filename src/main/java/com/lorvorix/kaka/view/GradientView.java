/*
 * A horizontal layout that inflates a label and an image and paints its own background as a
 * left-to-right gradient. Colours, text, text size and corner radius come from XML attributes in
 * the constructor, or from setColor, setText and setType. Stored values reach the screen only when
 * changeContent runs, either directly, through setType or through showGradientView. Each run
 * builds a fresh GradientDrawable from initColor and replaces the background.
 */
package com.lorvorix.kaka.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.utils.DisplayUtil;

import indi.shengl.util.BaseCommon;

public class GradientView extends LinearLayout {

    private Context mcontext;

    private TextView gradientTxt;

    private ImageView leftImage;

    private int leftColor = 0;

    private int rightColor = 0;

    private int centerColor = 0;

    private float textSize = 10;

    private float leftTopRadius = 5;

    private float rightBottomRadius = 5;

    private float cornesRadius = 0;

    private String text;
    private int leftImageRes;


    public GradientView(Context context) {
        this(context, null);
    }


    public GradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public GradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each read is by index into the GradientView styleable array, so each index must match
        // that attribute's position there. Each default is the field's initial value, and text
        // stays null when its attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientView);
        leftColor = typedArray.getColor(0, leftColor);
        rightColor = typedArray.getColor(1, rightColor);
        centerColor = typedArray.getColor(2, centerColor);
        text = typedArray.getString(3);
        textSize = typedArray.getDimension(4, textSize);
        leftTopRadius = typedArray.getDimension(5, leftTopRadius);
        rightBottomRadius = typedArray.getDimension(6, rightBottomRadius);
        cornesRadius = typedArray.getDimension(7, cornesRadius);
        leftImageRes = typedArray.getResourceId(8, 0);
        typedArray.recycle();
        initView(context);
        mcontext = context;
    }


    private void initView(final Context context) {
        // Inflating with this view as root attaches the layout's children to it, so the lookups
        // below search those children.
        View view = inflate(context, R.layout.gradient_view_layout, this);
        gradientTxt = (TextView) view.findViewById(R.id.gradientTxt);
        leftImage = (ImageView) view.findViewById(R.id.leftImage);

    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void changeContent(final Context context) {
        GradientDrawable mGroupDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, initColor());
        // A zero radius means no uniform radius was given, so per-corner radii apply instead:
        // top-right 15dp, bottom-right 2dp, and both left corners square.
        if (cornesRadius == 0) {
            setCornerRadii(mGroupDrawable, 0, DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 2), 0);
        } else {
            mGroupDrawable.setCornerRadius(cornesRadius);
        }
        setBackground(mGroupDrawable);
        gradientTxt.setText(text);
        // getDimension returns pixels, while TextView.setTextSize(float) takes sp, so the value is
        // converted first.
        gradientTxt.setTextSize(DisplayUtil.px2sp(context, textSize));
        if (leftImageRes != 0) {
            setLeftImage(leftImageRes, 10);
        }
    }

    void setCornerRadii(GradientDrawable drawable, float leftTopRadius,float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        // GradientDrawable expects eight values, an x and a y radius per corner, in the order
        // top-left, top-right, bottom-right, bottom-left.
        drawable.setCornerRadii(new float[] { leftTopRadius, leftTopRadius,rightTopRadius,rightTopRadius,
                rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius});
    }
    /**
     * @return 处理各种颜色属性的问题
     */

    private int[] initColor() {
        // When BaseCommon.empty reports centerColor as empty, the gradient has two stops, left
        // then right; otherwise the centre colour sits between them.
        return BaseCommon.empty(centerColor) ?
                new int[]{leftColor, rightColor} :
                new int[]{leftColor, centerColor, rightColor};
    }


    public void setTextSize(float textSize) {
        // Applies at once but leaves the textSize field unchanged, so the next changeContent sets
        // the stored size again.
        gradientTxt.setTextSize(DisplayUtil.px2sp(mcontext, textSize));
    }


    public void setText(String text) {
        // Only stored; the label shows it after the next changeContent.
        this.text = text;
    }


    public void setLeftImage(int id, int leftpadding) {
    }

    public void setType(String type, String content,Context context) {
        text = content;
        // Matching is exact and case-sensitive, so item_after_play and ITEM_AFTER_PLAY pick
        // different colours. An unmatched type keeps the previous colours, though the text still
        // changes, and centerColor is never touched.
        if (type.equals("ITEM_CAN_TAKE_WAY")) {
            leftColor = Color.parseColor("#f96701");
            rightColor = Color.parseColor("#fdae01");
        }
        if (type.equals("ITEM_PLAYING")) {
            leftColor = Color.parseColor("#248bf3");
            rightColor = Color.parseColor("#86c2ff");
        }
        if (type.equals("ITEM_BUY")) {
            leftColor = Color.parseColor("#ff9600");
            rightColor = Color.parseColor("#ffcd00");
        }
        if (type.equals("item_after_play")) {
            leftColor = Color.parseColor("#49d2ba");
            rightColor = Color.parseColor("#248bf3");
        }
        if (type.equals("ITEM_AFTER_PLAY")) {
            leftColor = Color.parseColor("#f96701");
            rightColor = Color.parseColor("#fdae01");
        }
        changeContent(context);
    }

    /**
     * 设置背景色,左边颜色和右边颜色
     *
     * @param leftColor
     * @param rightColor
     */
    public void setColor(int leftColor, int centerColor, int rightColor) {
        // Like setText, these take effect on the next changeContent or showGradientView.
        this.leftColor = leftColor;
        this.rightColor = rightColor;
        this.centerColor = centerColor;
    }

    public void showGradientView() {
        changeContent(mcontext);
    }
}
