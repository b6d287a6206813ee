// Stand-in for the ad SDK's callback that receives the resource info of ResourceRequest.
package com.baidu.appx.net;

import java.util.HashMap;

public interface ResourceInfoListener {
	void onResourceInfo(HashMap resourceInfo);
}
