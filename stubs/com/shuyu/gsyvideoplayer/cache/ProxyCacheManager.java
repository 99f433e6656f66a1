// Stand-in for GSYVideoPlayer (not served): the proxy cache manager, named only as a class literal.
package com.shuyu.gsyvideoplayer.cache;

public class ProxyCacheManager {
}
