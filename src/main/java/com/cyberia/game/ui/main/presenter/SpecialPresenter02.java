/*
 * Requests one theme's content by posting the given id and the current user's member id as JSON to
 * getGameInsideTheme, then passes the SpecialBean02 payload to the view or reports a failure with
 * no detail.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.SpecialBean02;
import com.cyberia.game.ui.main.contract.SpecialContract02;
import com.cyberia.game.util.DataUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialPresenter02 extends SpecialContract02.Presenter {

    @Override
    public void requestData(String id) {
        JSONObject paramsJson = new JSONObject();

        try {
            paramsJson.put("id", id);
            // The member id is read through DataUtil from mContext at call time, so it reflects
            // whoever is logged in when the request is made.
            paramsJson.put("member_id", DataUtil.getUserId(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson.toString());
        mRxManage.addSubscription(Api.getDefault().getGameInsideTheme(body), new RxSubscriber<BaseResponse<SpecialBean02>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<SpecialBean02> data) {
                mView.requestDataSuccess(data.data);
            }

            @Override
            protected void _onError(String msg) {
                // msg is not forwarded; the view only learns that the request failed.
                mView.requestDataFail();
            }
        });
    }
}
