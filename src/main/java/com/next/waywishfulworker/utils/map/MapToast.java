package com.next.waywishfulworker.utils.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.next.waywishfulworker.utils.toast.ToastUtil;

public class MapToast {

    /**
     * Opens a map app at the point through a geo: link, labelled with name when one is given.
     * With no map app installed only a toast is shown.
     */
    public static void showChooseMap(Context context, String name, LatLng latLng) {
        String point = latLng.latitude + "," + latLng.longitude;
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + point + "?q=" + point + (name == null ? "" : "(" + name + ")")));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.makeToast(context, "请先安装地图应用");
            return;
        }
        context.startActivity(intent);
    }
}
