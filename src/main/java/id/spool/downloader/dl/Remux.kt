/*
 * Copies a video track and an optional audio track from separate files into one MPEG-4 file
 * without re-encoding. Each input gets its own extractor wrapped in a Track. run opens the inputs,
 * adds them to a MediaMuxer, then writes samples in timestamp order until every track is
 * exhausted. It reports the video format's size, duration and MIME types. The extractors and the
 * muxer are released whether the copy succeeds or throws.
 */
package id.spool.downloader.dl

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import java.nio.ByteBuffer

object Remux {

    private class Track(val ex: MediaExtractor, val format: MediaFormat) {
        var out = -1
        var done = false
    }

    data class Result(
        val width: Int,
        val height: Int,
        val durationUs: Long,
        val videoMime: String,
        val audioMime: String?,
    )

    /**
     * Returns a Track for the first track whose MIME type starts with prefix, with that track
     * selected; if none matches, the extractor is released and null is returned.
     */
    private fun open(file: File, prefix: String): Track? {
        val ex = MediaExtractor()
        try { ex.setDataSource(file.path) } catch (e: Exception) { ex.release(); throw e }
        for (i in 0 until ex.trackCount) {
            val f = ex.getTrackFormat(i)
            if (f.getString(MediaFormat.KEY_MIME)?.startsWith(prefix) == true) {
                ex.selectTrack(i)
                return Track(ex, f)
            }
        }
        ex.release()
        return null
    }

    fun run(video: File, audio: File?, out: File): Result {
        val v = open(video, "video/") ?: error("No video track")
        // A null audio file, or one with no audio track, yields a video-only output.
        val a = try { audio?.let { open(it, "audio/") } } catch (e: Exception) { v.ex.release(); throw e }
        val tracks = listOfNotNull(v, a)
        val muxer = try { MediaMuxer(out.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4) }
            catch (e: Exception) { tracks.forEach { it.ex.release() }; throw e }
        try {
            v.format.apply {
                if (containsKey(MediaFormat.KEY_ROTATION)) {
                    muxer.setOrientationHint(getInteger(MediaFormat.KEY_ROTATION))
                }
            }
            for (t in tracks) t.out = muxer.addTrack(t.format)

            // Shift all timestamps so that the earliest sample is not negative
            val offset = -tracks.minOf { (it.ex.sampleTime).coerceAtLeast(Long.MIN_VALUE / 2) }
                .coerceAtMost(0L)

            // Sizes the shared sample buffer to the largest declared max input size, but at least
            // 8 MiB (1 shl 23).
            val bufSize = tracks.maxOf {
                if (it.format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE))
                    it.format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else 0
            }.coerceAtLeast(1 shl 23)
            val buf = ByteBuffer.allocateDirect(bufSize)
            val info = MediaCodec.BufferInfo()
            var dur = 0L
            muxer.start()
            // Interleave samples by always writing the track with the earliest pending sample
            while (true) {
                val t = tracks.filter { !it.done }
                    .minByOrNull { it.ex.sampleTime } ?: break
                buf.clear()
                val n = t.ex.readSampleData(buf, 0)
                // A negative read means the track has no more samples; marking it done drops it
                // from selection.
                if (n < 0) { t.done = true; continue }
                val ts = t.ex.sampleTime + offset
                info.set(0, n, ts,
                    if (t.ex.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0)
                        MediaCodec.BUFFER_FLAG_KEY_FRAME else 0)
                muxer.writeSampleData(t.out, buf, info)
                // Keeps the latest video timestamp, which becomes the duration when the format
                // lacks KEY_DURATION.
                if (t === v) dur = maxOf(dur, ts)
                t.ex.advance()
            }
            muxer.stop()
            val vf = v.format
            return Result(
                if (vf.containsKey(MediaFormat.KEY_WIDTH)) vf.getInteger(MediaFormat.KEY_WIDTH) else 0,
                if (vf.containsKey(MediaFormat.KEY_HEIGHT)) vf.getInteger(MediaFormat.KEY_HEIGHT) else 0,
                if (vf.containsKey(MediaFormat.KEY_DURATION)) vf.getLong(MediaFormat.KEY_DURATION) else dur,
                vf.getString(MediaFormat.KEY_MIME) ?: "",
                a?.format?.getString(MediaFormat.KEY_MIME),
            )
        } finally {
            runCatching { muxer.release() }
            tracks.forEach { runCatching { it.ex.release() } }
        }
    }
}
