/*
 * Shows a dialog that lists, by readable name, the permissions AndPermission is about to request,
 * and lets the user continue or abort that request through the RequestExecutor.
 */
package utils;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

public final class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // 这里的对话框可以自定义，只要调用executor.execute()或者executor.cancel()就可以继续或中断申请。
        List<String> permissionNames = Permission.transformText(context, permissions);
        // setCancelable(false) blocks back presses and outside touches, so the request ends only
        // through one of the two buttons; the title means permission settings and the message
        // lists one permission per line.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限设置")
                .setMessage("需要以下权限：\n" + TextUtils.join("\n", permissionNames))
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "Settings" button resumes the pending permission request.
                        executor.execute();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "Cancel" button ends the request.
                        executor.cancel();
                    }
                })
                .show();
    }
}
