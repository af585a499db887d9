/*
 * Supplies the pages and tab labels for a tabbed view pager. getItem picks between two fragment
 * variants for the first three positions, based on whether the static MainActivity fields no or
 * carStyle hold one of eight codes, and returns a single fixed fragment for each of the last two
 * positions. getPageTitle builds each tab label as an icon drawn over a localized word. It sizes
 * the icon and text from the screen size in dp that MainActivity reports, and picks the language
 * from MainActivity.lang. The tab count is taken from the constructor and must not exceed the five
 * icons in imageResId.
 */
package cub.tireinsight;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created
    int NumbOfTabs; // Store the number of tabs, this will also be passed when the ViewPagerAdapter is created
    /**
     * Used only to load the tab icons from resources in getPageTitle.
     */
    Context mContext;
    /**
     * One icon per tab, indexed by position in getPageTitle, so only positions 0 to 4 have an icon
     * and any other position throws ArrayIndexOutOfBoundsException.
     */
    private int[] imageResId = {R.drawable.car_32x32_c, R.drawable.gear_32x32_c, R.drawable.ex_32x32_c, R.drawable.learn_32x32_c, R.drawable.about_32x32_c,};
    /**
     * Set by the language switch in getPageTitle and read when the label is built, so each call
     * overwrites the value left by the previous call.
     */
    String mod;
    SQLiteDatabase db;
    // Build a Constructor and assign the passed Values to appropriate values in the class
    public ViewPagerAdapter( Context mContext, FragmentManager fm, CharSequence mTitles[], int mNumbOfTabs) {
        super(fm);
        this.mContext = mContext;
        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;
    }

    //This method return the fragment for the every position in the View Pager
    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 2 depend on the car code test, position 3 is always Tab4, and every other
        // position, including 4, gets Tab5.
        if (position == 0) {
            // The non-short-circuit | evaluates every equals call, so both MainActivity.no and
            // MainActivity.carStyle must be non-null here. For example, no = "x" and carStyle =
            // "adda2" still selects Tab1.
            if (MainActivity.no.equals("m2")|MainActivity.no.equals("a2")|MainActivity.no.equals("c4")|MainActivity.no.equals("a4")|MainActivity.carStyle.equals("addm2")|MainActivity.carStyle.equals("adda2")|MainActivity.carStyle.equals("addc4")|MainActivity.carStyle.equals("adda4")) {
                Tab1 tab1 = new Tab1();
                return tab1;
            } else {
                Tab12 tab1 = new Tab12();
                return tab1;
            }
        } else if (position == 1) {
            // Same test as position 0. If the code list is changed in only one of the three
            // places, tabs from both variants would show together.
            if (MainActivity.no.equals("m2")|MainActivity.no.equals("a2")|MainActivity.no.equals("c4")|MainActivity.no.equals("a4")|MainActivity.carStyle.equals("addm2")|MainActivity.carStyle.equals("adda2")|MainActivity.carStyle.equals("addc4")|MainActivity.carStyle.equals("adda4")) {
                Tab2 tab2 = new Tab2();
                return tab2;
            } else {
                Tab22 tab2 = new Tab22();
                return tab2;
            }
        } else if (position == 2) {
            // Third copy of the same test, deciding between Tab3 and Tab32.
            if (MainActivity.no.equals("m2")|MainActivity.no.equals("a2")|MainActivity.no.equals("c4")|MainActivity.no.equals("a4")|MainActivity.carStyle.equals("addm2")|MainActivity.carStyle.equals("adda2")|MainActivity.carStyle.equals("addc4")|MainActivity.carStyle.equals("adda4")) {
                Tab3 tab3 = new Tab3();
                return tab3;
            } else {
                Tab32 tab3 = new Tab32();
                return tab3;
            }
        } else if(position == 3) {
            Tab4 tab4 = new Tab4();
            return tab4;
        }else {
            Tab5 tab5 = new Tab5();
            return tab5;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        float labelScale;
        int iconSize;
        // position must be 0 to 4, matching the five entries of imageResId.
        Drawable image = mContext.getResources().getDrawable(imageResId[position]);
        // The exact 360x592 dp screen must be tested first; otherwise it would be caught by the
        // 360 dp width branch below. labelScale scales the label and iconSize is the icon edge length passed to
        // setBounds.
        if (MainActivity.getDpW() == 360 & MainActivity.getDpH() == 592) {
            labelScale = 1.6f;
            iconSize = 96;
            image.setBounds(0, 0, iconSize, iconSize);
        } else  if (MainActivity.getDpW() == 360 | MainActivity.getDpW() == 384) {
            labelScale = 1.4f;
            iconSize = 64;
            image.setBounds(0, 0, iconSize, iconSize);
        } else  if (MainActivity.getDpW() >= 400 & MainActivity.getDpH() >= 700) {
            labelScale = 2.0f;
            iconSize = 72;
            image.setBounds(0, 0, iconSize, iconSize);
        }else {
            // The fallback scales with width. At 320 dp, labelScale = 1.2*320/360 ≈ 1.067 and iconSize =
            // (int)(16*1.067) = 17.
            labelScale = 1.2f*(float)MainActivity.getDpW()/360f;
            iconSize = (int)(16f * labelScale);
            image.setBounds(0, 0, iconSize, iconSize);
        }
        // A switch on a String throws NullPointerException when MainActivity.lang is null. Any
        // code other than the five listed falls through to the English labels.
        switch (MainActivity.lang) {
            case "Cht":
                switch (position) {
                    case 0:
                        mod = "行車";
                        break;
                    case 1:
                        mod = "設定";
                        break;
                    case 2:
                        mod = "調胎";
                        break;
                    case 3:
                        mod = "學習";
                        break;
                    case 4:
                        mod = "關於";
                        break;
                }
                break;
            case "Cn":
                switch (position) {
                    case 0:
                        mod = "行车";
                        break;
                    case 1:
                        mod = "设定";
                        break;
                    case 2:
                        mod = "调胎";
                        break;
                    case 3:
                        mod = "学习";
                        break;
                    case 4:
                        mod = "关于";
                        break;
                }
                break;
            case "Es":
                switch (position) {
                    case 0:
                        mod = "Manejo";
                        break;
                    case 1:
                        mod = "Ajuste";
                        break;
                    case 2:
                        mod = "Cambio";
                        break;
                    case 3:
                        mod = "Aprend";
                        break;
                    case 4:
                        mod = "Sobre";
                        break;
                }
                break;
            case "De":
                switch (position) {
                    case 0:
                        mod = "Fahren";
                        break;
                    case 1:
                        mod = "Set";
                        break;
                    case 2:
                        mod = "Tausch";
                        break;
                    case 3:
                        mod = "Lernen";
                        break;
                    case 4:
                        mod = "Über";
                        break;
                }
                break;
            case "Jp":
                switch (position) {
                    case 0:
                        mod = "ドライブ";
                        break;
                    case 1:
                        mod = "設定";
                        break;
                    case 2:
                        mod = "タイヤ交換";
                        break;
                    case 3:
                        mod = "ID 学習";
                        break;
                    case 4:
                        mod = "情報";
                        break;
                }
                break;
            default:
                switch (position) {
                    case 0:
                        mod = "Drive";
                        break;
                    case 1:
                        mod = "Set";
                        break;
                    case 2:
                        mod = "Change";
                        break;
                    case 3:
                        mod = "Learn";
                        break;
                    case 4:
                        mod = "About";
                        break;
                }
                break;
        }
        // The leading space is a placeholder that the image span replaces, and the newline puts
        // the label under the icon. labelScale sizes the label, which starts at index 2.
        SpannableString sb = new SpannableString(" " + "\n" + mod);
        // Flags 0 apply the size span from index 2, the first label character, to the end, leaving
        // the icon and the newline unscaled.
        sb.setSpan(new RelativeSizeSpan(labelScale), 2, sb.length(), 0);
        // ALIGN_BOTTOM lines the icon's bottom up with the bottom of its line, which is the first
        // line of the label.
        ImageSpan imageSpan = new ImageSpan(image, DynamicDrawableSpan.ALIGN_BOTTOM);
        // The image span covers only index 0, the leading space, so the icon takes its place.
        sb.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    // This method return the Number of tabs for the tabs Strip
    @Override
    public int getCount() {
        // NumbOfTabs is taken as given, and getPageTitle needs it to be at most five.
        return NumbOfTabs;
    }
}
