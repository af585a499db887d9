package cub.tireinsight;

import android.widget.RelativeLayout;

class txtElement {

	public RelativeLayout.LayoutParams LayoutParams;
	
	/**
	 * y comes before x; both are truncated to whole-pixel margins from the top-left.
	 */
	public txtElement(float y, float x,int width,int height){
		/* 以左上角為原點 */
		/* IL->  原點座標(左上角)(x,y)*/
		/*  	text  width (px)		height (px)	  */	
		LayoutParams = new RelativeLayout.LayoutParams(width,height);
		LayoutParams.topMargin = (int)y; // 上
		LayoutParams.leftMargin = (int)x;  // 左
	}
	
}
