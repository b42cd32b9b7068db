/*
 * Fragment base that adds one helper: it opens an activity of the given class and copies the
 * optional bundle into the intent's extras.
 */
package fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class BaseFgt extends Fragment {

    // 带参数打开页面
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
