/*
 * Collects feedback text and sends it to the feedback URL through HttpRequest, with this fragment
 * registered as the ResultCallback. The user id is read from preferences in initData; a submission
 * needs a non-blank id and at least five characters of trimmed text. On a reply with codeState 1
 * the inputs are cleared and the hosting activity finishes; any other code shows the server's
 * message.
 */
package com.bin.fzh.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.bin.fzh.R;
import com.bin.fzh.base.Assistant;
import com.bin.fzh.base.BaseFragment;
import com.bin.fzh.bean.BaseBean;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.HttpRequest;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.PrefsUtils;
import com.bin.fzh.utils.ResultCallback;
import com.google.gson.Gson;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.HashMap;

/**
 * 意见反馈
 * 
 */
public class FeedbackFragment extends BaseFragment implements View.OnClickListener, ResultCallback {

    /**
     * Holds the last submitted text after trimming.
     */
    private String content = "";
    private Button submitButton;
    private HttpRequest requestHelper;
    private EditText contentInput,contactInput;
    /**
     * Read from the id preference; a blank value leads to the login prompt instead of a request.
     */
    private String userId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        layoutId = R.layout.layout_feedback;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        contentInput = (EditText) rootView.findViewById(R.id.et_feedbact_content);
        contactInput = (EditText) rootView.findViewById(R.id.et_feedbact_contactway);
        submitButton = (Button) rootView.findViewById(R.id.btn_feedbact_commit);
        // The contact field is hidden, so only the content field is filled in by the user.
        contactInput.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        userId = PrefsUtils.getString(Assistant.getContext(), "id", "");

        requestHelper = new HttpRequest(getActivity());
        // Registers this fragment to receive the results of send.
        requestHelper.setCallback(this);

    }

    @Override
    protected void initListener() {
        // Only the submit button's id is handled in onClick; clicks on the two inputs fall to the
        // default branch.
        contentInput.setOnClickListener(this);
        contactInput.setOnClickListener(this);
        submitButton.setOnClickListener(this);

    }

    @Override
    protected void initContainer() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_feedbact_commit:
                submitFeedback();
                break;

            default:
                break;
        }
    }

    private void submitFeedback() {
        content = contentInput.getText().toString().trim();

        // A blank id asks the user to log in and sends nothing.
        if (userId.toString().trim().length() == 0 || userId == null) {
            LogUtils.showToast(Assistant.getContext(), getString(R.string.text_login_please));
        } else {

            // Length is counted after trimming: "  hello " becomes hello with five characters and
            // passes, while "hi" is rejected with a toast.
            if (content.length() < 5) {
                LogUtils.showToast(Assistant.getContext(), getString(R.string.text_feedback_contentshow));
            } else {
                HashMap<String, String> param = new HashMap<>();
                param.put("uid", userId);
                param.put("content", content);
                // The fields go out as GET parameters uid and content. The reply arrives through
                // onResultSuccess.
                requestHelper.send(HttpMethod.GET, SystemConst.YJ_FEED_BACK_URL1, param);
            }
        }
    }

    @Override
    public void onResultSuccess(String res) {
        Gson gson = new Gson();
        try {
            // Parse errors are caught below and only printed, so a malformed reply shows no
            // message.
            BaseBean info = gson.fromJson(res, BaseBean.class);
            if (info != null) {
                // codeState 1 means accepted: the fields are cleared and the activity closes,
                // which removes this fragment with it.
                if (info.getCodeState() == 1) {
                    contentInput.setText("");
                    contactInput.setText("");
                    LogUtils.showToast(Assistant.getContext(), getString(R.string.text_feedback_succ));
                    getActivity().finish();
                } else {
                    // Any other code shows retmsg from the reply.
                    LogUtils.showToast(Assistant.getContext(), info.getRetmsg());
                }
            } else {
                // Gson returns null for an empty reply string, which lands here as a network-error
                // toast.
                LogUtils.showToast(getActivity(), getString(R.string.text_net_err));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public void onResultFail(String res) {

    }
}
