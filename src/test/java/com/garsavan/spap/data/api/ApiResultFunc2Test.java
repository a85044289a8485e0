package com.garsavan.spap.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job: a reply whose code is not Ok reaches the subscriber as an ApiException, not as data.
@RunWith(RobolectricTestRunner.class)
public class ApiResultFunc2Test {
    @Test
    public void aNonOkCodeIsRaised() {
        ResultData<String> reply = new ResultData<>();
        reply.code = 204;
        reply.desc = "暂无数据";
        try {
            new ApiResultFunc2<String>().call(reply);
            fail("a non-Ok reply was passed on as data");
        } catch (ApiException e) {
            assertEquals(204, e.getErrorCode());
        }
    }
}
