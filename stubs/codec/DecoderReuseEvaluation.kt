// Stand-in for media3's decoder reuse evaluation.
package codec

class DecoderReuseEvaluation
