/*
 * Pages through a list of image URLs, creating a zoomable PhotoView for each page when the pager
 * asks for it and loading the image through ImageLoader.bgWith. The page view itself is the key
 * object returned from instantiateItem. That is why isViewFromObject compares identity and
 * destroyItem removes the same view. The page count follows the size of imgs.
 */
package com.next.waywishfulworker.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.next.waywishfulworker.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * ViewPager适配器
 */

public class MyViewPagerAdapter extends PagerAdapter {

    Context mContext;
    List<View> views;
    List<String> imgs;
    private PhotoViewAttacher mAttacher;
    public MyViewPagerAdapter(Context context, List<String> imgs) {
        this.mContext = context;
        this.imgs = imgs;
        views = new ArrayList<>();
    }
    @Override
    public int getCount() {
        return imgs.size();
    }

    //是否是同一张图片
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is always the PhotoView created below, which is an ImageView, so this
        // cast holds.
        container.removeView((ImageView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is built for each instantiation; destroyed pages are not reused.
        final ImageView view = new PhotoView(mContext);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ImageLoader.bgWith(imgs.get(position),view);
        container.addView(view);
        return view;
    }

}
