/*
 * Shows a QR code that encodes the ssidString extra, drawn with the app logo, along with a button
 * that closes the screen. If the extra is missing or empty, the activity finishes without setting
 * any layout.
 */
package activity;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.king.zxing.util.CodeUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.xueyue.xueyue.R;

public class WifiActivity extends AppCompatActivity {
    private QMUIRoundButton button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String ssidString = getIntent().getStringExtra("ssidString");
        // Views are looked up only in this branch, because the layout is set only here.
        if (ssidString != null && !ssidString.isEmpty()) {
            setContentView(R.layout.activity_wifi);
            ImageView imageView = findViewById(R.id.iv_wifi);
            button = findViewById(R.id.bt_back);

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Encodes the extra into a 450-pixel QR bitmap with the decoded logo bitmap passed in,
            // then wraps the result as a drawable.
            BitmapDrawable drawable = new BitmapDrawable(getResources(), CodeUtils.createQRCode(ssidString, 450, BitmapFactory.decodeResource(getResources(), R.mipmap.logo2)));
            // The code is set as the background, so it is stretched to the ImageView's bounds
            // rather than shown as the image content.
            imageView.setBackground(drawable);
        } else finish();
    }
}
