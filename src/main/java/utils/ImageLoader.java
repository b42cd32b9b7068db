/*
 * Static helpers that load images into an ImageView through Glide and build full picture URLs from
 * stored paths. Each show method runs the same chain: load the path, apply GlideCircleTransform,
 * and display the default head drawable until the image arrives.
 */
package utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xueyue.xueyue.R;

public class ImageLoader {

    public static void show(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .transform(new GlideCircleTransform())
                .placeholder(R.drawable.ic_default_head)
                .into(imageView);
    }

    public static void showCircle(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .transform(new GlideCircleTransform())
                .placeholder(R.drawable.ic_default_head)
                .into(imageView);
    }


    public static void showRound(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .transform(new GlideCircleTransform())
                .placeholder(R.drawable.ic_default_head)
                .into(imageView);
    }

    /**
     * Returns null for null, empty or the literal text "null", so callers get no URL at all;
     * otherwise "a.jpg" becomes the showPic endpoint with url=a.jpg appended.
     */
    public static String getMyPicUrl(String url){
        if(url != null ){
            if(!url.equals("") && !url.equals("null")){
                url = "http://api.example:50129/xy/showPic?url=" + url;
                return  url;
            }else{
                return  null;
            }
        }else {
            return  null;
        }
    }

}
