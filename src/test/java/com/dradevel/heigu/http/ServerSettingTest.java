/*
 * With the StandIn rule in place, a request to a URL whose host is written in the code must be
 * answered by StandIn's server. The bean parsed from the reply must carry the same game name the
 * server returns when called directly for getGameDetail with id 101.
 */
package com.dradevel.heigu.http;

import static org.junit.Assert.assertEquals;

import com.dradevel.heigu.StandIn;
import com.dradevel.heigu.bean.GameDetailsBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rxhttp.wrapper.param.RxHttp;

/** With the server setting on, a request to a host written in the code reaches the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void requestToTheCodesHostIsAnsweredByTheStandIn() {
        GameDetailsBean bean = RxHttp.postJson("https://api.example/getGameDetail").add("id", "101")
                .asResponse(GameDetailsBean.class).blockingFirst();

        String expected = standIn.server.call("getGameDetail", "{\"id\":\"101\"}", null)
                .getAsJsonObject("data").getAsJsonObject("gameDetail").get("name").getAsString();
        assertEquals(expected, bean.getGameDetail().getName());
    }
}
