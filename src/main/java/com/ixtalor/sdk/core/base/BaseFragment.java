package com.ixtalor.sdk.core.base;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtalor.sdk.core.util.ResHelper;

/**
 * A fragment whose layout and views are looked up by resource name. initView and then initData run
 * once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Name of the layout resource in the context's package; ResHelper turns it into an id.
     */
    protected abstract String getLayoutResName();

    protected abstract void initView(View view);

    protected abstract void initData();

    /**
     * onAttach(Activity) is the form that API 21 and 22 call too.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stores the application context here, before onCreateView, so toasts and the clipboard
        // work once views exist.
        ResHelper.init(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(ResHelper.getLayout(getActivity(), getLayoutResName()), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so initData can fill views that are already found.
        initView(view);
        initData();
    }

    protected View findViewById(View view, String idName) {
        return view.findViewById(ResHelper.getId(view.getContext(), idName));
    }
}
