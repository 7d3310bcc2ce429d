package creative

import java.util.Objects

/** A detection result; equal to another for the same detector and score, whatever the timing. */
class CreativeValidation(
    @JvmField val score: Double,
    @JvmField val id: String,
    @JvmField val info: Any?,
    @JvmField val elapsedMs: Long,
    @JvmField val statuses: List<*>,
) {
    override fun equals(other: Any?) = other is CreativeValidation && score == other.score && id == other.id && info == other.info
    override fun hashCode() = Objects.hash(score, id, info)
    override fun toString() = "CreativeValidation(score=$score, id=$id, info=$info, elapsedMs=$elapsedMs)"
}
