/*
 * Builds layout parameters of a given size whose top and left margins come from float coordinates
 * cast to int, e.g. y = 12.7 gives topMargin 12.
 */
package cub.tireinsight;

import android.widget.RadioGroup;
import android.widget.RelativeLayout;

/**
 * 对界面元件排版
 */
class rgElement{
    public RadioGroup.LayoutParams LayoutParams;
    public rgElement(float y, float x, int mWidth, int mHeight){
        LayoutParams = new RadioGroup.LayoutParams(mWidth, mHeight);
        LayoutParams.topMargin = (int)y;
        LayoutParams.leftMargin = (int)x;
    }

    /**
     * Same placement for a RelativeLayout; being a non-static inner class, it needs an rgElement
     * instance to be created.
     */
    class uElement{
        public RelativeLayout.LayoutParams LayoutParams;
        public uElement(float y, float x, int mWidth, int mHeight){
            LayoutParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
            LayoutParams.topMargin = (int)y;
            LayoutParams.leftMargin = (int)x;

        }
    }
}
