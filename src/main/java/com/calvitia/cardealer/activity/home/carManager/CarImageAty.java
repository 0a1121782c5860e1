/*
 * Full-screen image pager that reads a start position, a source type and a list of image locations
 * from the launching Intent. It builds one ImageView per entry and hands the list to a
 * CarImageAdapter on the ViewPager. Type 1 treats the entries as URLs and loads them through
 * Glide. Any other type treats them as local file paths, decoded at a power-of-two downsample
 * sized to the screen. Tapping the escape text finishes the activity, and onDestroy empties the
 * view list.
 */
package com.calvitia.cardealer.activity.home.carManager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvitia.cardealer.R;
import com.calvitia.cardealer.adapter.carManager.CarImageAdapter;
import com.calvitia.cardealer.base.BaseActivity;

import java.util.ArrayList;

public class CarImageAty extends BaseActivity {
    @BindView(R.id.car_image_esc_tv)
    TextView carImageEscTv;
    @BindView(R.id.car_image_vp)
    ViewPager carImageVp;
    private Intent intent;
    private int pos;
    private ArrayList<String> urlArr;
    private ArrayList<ImageView> imgArr;
    private ArrayList<Bitmap> bitmapArr;
    /**
     * 1 selects Glide loading of URLs; initData overwrites it from the Intent, with 1 as the
     * default when the extra is absent.
     */
    private int type = 1;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        imgArr = new ArrayList<>();
        intent = getIntent();
        // Defaults to -1 when the extra is missing. ViewPager clamps a negative item to the first
        // page.
        pos = intent.getIntExtra(getResources().getString(R.string.car_image_pos_key), -1);
        type = intent.getIntExtra(getResources().getString(R.string.car_image_img_type_key), 1);
        // The launcher must supply this list: a missing extra leaves it null, and the size() calls
        // below then throw.
        urlArr = intent.getStringArrayListExtra(getResources().getString(R.string.car_image_img_arr_key));
        if (type == 1) {
            for (int i = 0; i < urlArr.size(); i++) {
                ImageView img = new ImageView(this);
                // Glide loads asynchronously and fitCenter scales each image to fit inside its
                // ImageView. Pages may therefore appear empty until loading finishes.
                Glide.with(this).load(urlArr.get(i)).fitCenter().into(img);
                imgArr.add(img);
            }
        } else {
            for (int i = 0; i < urlArr.size(); i++) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // First pass: only outWidth and outHeight are filled in, with no pixel memory
                // allocated.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(urlArr.get(i), options);
                // Picks a downsample factor against the full screen size, so large photos are not
                // decoded at full resolution.
                options.inSampleSize = sampleSize(options, getResources().getDisplayMetrics().widthPixels,
                        getResources().getDisplayMetrics().heightPixels);
                options.inJustDecodeBounds = false;
                // Second pass decodes the pixels at the chosen sample size. If the file cannot be
                // decoded this yields null and the page stays blank.
                Bitmap bitmapShow = BitmapFactory.decodeFile(urlArr.get(i), options);
                ImageView img = new ImageView(this);
                img.setImageBitmap(bitmapShow);
                imgArr.add(img);
            }
        }
        CarImageAdapter carImageAdapter = new CarImageAdapter();
        carImageAdapter.setData(imgArr);
        carImageVp.setAdapter(carImageAdapter);
        // Set after the adapter is attached, so the requested page exists when the pager moves to
        // it.
        carImageVp.setCurrentItem(pos);
    }

    /**
     * Doubles size while halving once more still leaves both dimensions at or above the request.
     * For a 4320x7680 image on a 1080x1920 screen, 2 and then 4 pass, 8 fails (540 < 1080), and 4
     * is returned. If the bounds decode failed, outWidth is -1 and the result is 1.
     */
    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int size = 1;
        while (options.outWidth / (size * 2) >= reqWidth && options.outHeight / (size * 2) >= reqHeight) {
            size *= 2;
        }
        return size;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_car_image_aty;
    }


    @OnClick(R.id.car_image_esc_tv)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked because initData may not have run before the activity is destroyed.
        if (imgArr != null) {
            imgArr.clear();
        }
    }

}
