package app.topics

/**
 * Holds an ads SDK name and a flag for recording an observation, compared by value on both fields.
 * The no-argument constructor gives an empty name and false.
 */
class GetTopicsRequest constructor(adsSdkName: String, shouldRecordObservation: Boolean) {
    val adsSdkName: String = adsSdkName
    val shouldRecordObservation: Boolean = shouldRecordObservation

    constructor() : this("", false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetTopicsRequest) return false
        return adsSdkName == other.adsSdkName && shouldRecordObservation == other.shouldRecordObservation
    }

    override fun hashCode(): Int {
        // Combines both fields as name hash × 31 + flag hash, so equal requests hash alike.
        return adsSdkName.hashCode() * 31 + shouldRecordObservation.hashCode()
    }

    override fun toString(): String {
        return "GetTopicsRequest: adsSdkName=$adsSdkName, shouldRecordObservation=$shouldRecordObservation"
    }

    class Builder
}
