// Stand-in for GSYVideoPlayer's exo2 module (not served): the Exo2 player core, named only as a class literal.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
