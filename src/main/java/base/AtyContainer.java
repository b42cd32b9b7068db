/*
 * Keeps one process-wide list of live activities: BaseActivity adds each activity in onCreate and
 * removes it in onDestroy. finishAllActivity finishes every listed activity that is not already
 * finishing, then empties the list.
 */
package base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开着的 Activity，便于一次全部关闭
 */
public class AtyContainer {
    private static final AtyContainer instance = new AtyContainer();
    /**
     * An ArrayList, so duplicates are kept and remove drops only the first match.
     */
    private final List<Activity> activities = new ArrayList<>();

    private AtyContainer() {
    }

    public static AtyContainer getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // 复制一份再遍历，finish 过程中列表可能被修改
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
