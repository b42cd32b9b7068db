/*
 * Lets a parent watch a student device's video. initData shows the student's name, sex and birth
 * date from the Intent and posts the studentId to the interact-room endpoint. If the parsed
 * response has code 0 and non-null data, joinRoom creates an RtcEngine, enables video and joins
 * the room's channel with the parent token and App's parent id. After the join succeeds, the
 * device's remote video is drawn into the TextureView through PrivateTextureHelper. onDestroy
 * leaves the channel and destroys the engine.
 */
package activity;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

import bean.InteractRoomBean;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.xueyue.xueyue.App;
import com.xueyue.xueyue.R;

import config.ApiConfig;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.MediaIO;

import utils.PrivateTextureHelper;

/**
 * 观察学生：查到设备的互动房间后以家长身份加入视频频道，显示学生机的画面
 */
public class ObserveAty extends BaseActivity {
    private static final String APP_ID = "xueyue-rtc";
    private ImageView back;
    private TextView tvObserveStudent;
    private TextureView ttvObserve;
    private RtcEngine rtcEngine;

    @Override
    public void initUI() {
        setContentView(R.layout.aty_observe);
        back = findViewById(R.id.back);
        tvObserveStudent = findViewById(R.id.tv_observe_student);
        ttvObserve = findViewById(R.id.ttv_observe);
    }

    @Override
    public void initData() {
        // Only the text "1" shows 女. A missing extra, "0" or any other value shows 男.
        String sex = "1".equals(getIntent().getStringExtra("studentSex")) ? "女" : "男";
        tvObserveStudent.setText(getIntent().getStringExtra("studentName") + "  " + sex + "  "
                + getIntent().getStringExtra("studentBirth"));
        // A missing studentId extra defaults to 0 and is still sent.
        getInteractRoom(getIntent().getIntExtra("studentId", 0));
    }

    @Override
    public void addListeners() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getInteractRoom(int studentId) {
        OkGo.<String>post("http://api.example:50129" + ApiConfig.getInstance().INTERACT_ROOM)
                .params("equitmentId", studentId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        InteractRoomBean bean = new Gson().fromJson(response.body(), InteractRoomBean.class);
                        // A non-zero code or null data shows the no-room toast instead of joining.
                        if (bean.getCode() == 0 && bean.getData() != null) {
                            joinRoom(bean.getData());
                        } else {
                            showToast("该设备暂无互动房间");
                        }
                    }
                });
    }

    // 以家长的 id 加入频道，加入成功后显示学生机（uid 为设备 id）的画面
    private void joinRoom(InteractRoomBean.DataBean room) {
        rtcEngine = RtcEngine.create(this, APP_ID, new IRtcEngineEventHandler() {
            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                // Skipped when onDestroy has already set rtcEngine to null before the join
                // callback arrives.
                if (rtcEngine == null) {
                    return;
                }
                // The renderer is attached only after a successful join. It takes byte-array I420
                // frames and is bound to the device id as the remote uid.
                PrivateTextureHelper helper = new PrivateTextureHelper(ObserveAty.this, ttvObserve);
                helper.setBufferType(MediaIO.BufferType.BYTE_ARRAY);
                helper.setPixelFormat(MediaIO.PixelFormat.I420);
                rtcEngine.setRemoteVideoRenderer(room.getEquitmentid(), helper);
            }
        });
        rtcEngine.enableVideo();
        // The null argument is the optional info. The last argument is the local uid, taken from
        // the parent id kept in App.
        rtcEngine.joinChannel(room.getTokenParent(), room.getChannel(), null, ((App) getApplication()).getParentId());
    }

    @Override
    protected void onDestroy() {
        // The null check covers leaving the screen before any room was joined. The channel is left
        // before the engine is destroyed.
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            RtcEngine.destroy();
            rtcEngine = null;
        }
        super.onDestroy();
    }
}
