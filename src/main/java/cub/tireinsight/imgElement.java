/*
 * Wraps a RelativeLayout.LayoutParams of the given size, placed by top and left margins that are
 * truncated to ints.
 */
package cub.tireinsight;

import android.widget.RelativeLayout;

class imgElement {

    public RelativeLayout.LayoutParams LayoutParams;

    public imgElement(float top, float left, int width, int height) {
        this.LayoutParams = new RelativeLayout.LayoutParams(width,height);
        this.LayoutParams.topMargin = (int) top;
        this.LayoutParams.leftMargin = (int) left;
    }
}
