package com.quarinia.haidaowang.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quarinia.haidaowang.R;

/**
 * Base tab page. onCreateView inflates getLayoutId and hands the root to initWidget.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        initWidget(root);
        return root;
    }

    /**
     * 获取布局文件ID
     */
    protected abstract int getLayoutId();

    protected void initWidget(View root) {
    }

    /**
     * Shows a short centred toast with the view_toast layout, like BaseActivity.showToast.
     */
    protected void showToastStr(String toastMsg) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_toast, null, false);
        TextView titleTv = view.findViewById(R.id.title_tv);
        titleTv.setText(toastMsg);
        Toast toast = new Toast(mContext);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
