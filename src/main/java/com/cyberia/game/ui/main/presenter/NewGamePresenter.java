/*
 * Builds a JSON body with the page info under "pagination", posts it through newGames, and passes
 * the GameInfoList to the view on success or signals failure on error.
 */
package com.cyberia.game.ui.main.presenter;

import com.cyberia.common.basebean.BaseResponse;
import com.cyberia.game.api.Api;
import com.cyberia.game.api.RxSubscriber;
import com.cyberia.game.bean.GameInfoList;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.ui.main.contract.NewGameContract;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NewGamePresenter extends NewGameContract.Presenter {

    @Override
    public void getnewGames(Pagination pagination) {
        JSONObject paramsJson = new JSONObject();
        try {
            // If put fails, the exception is only printed and the request still goes out with an
            // empty JSON object.
            paramsJson.put("pagination", pagination.getPageInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson.toString());
        // The subscription is handed to the shared mRxManage instead of being held here.
        mRxManage.addSubscription(Api.getDefault().newGames(body), new RxSubscriber<BaseResponse<GameInfoList>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<GameInfoList> data) {
                // Only data.data reaches the view; the rest of the response wrapper is dropped.
                mView.getnewGamesSuccess(data.data);
            }

            @Override
            protected void _onError(String msg) {
                mView.getnewGamesFail();
            }
        });
    }
}
