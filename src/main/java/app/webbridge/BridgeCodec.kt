package app.webbridge

import ua.r_2

/** The web-view plugin's pigeon message codec: the standard codec, which its messages use. */
class BridgeCodec : r_2()
