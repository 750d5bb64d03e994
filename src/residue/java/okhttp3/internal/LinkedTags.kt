package okhttp3.internal

import kotlin.reflect.KClass

/**
 * Tags stored as an immutable linked list of key-value nodes, with the newest tag at the head.
 */
internal class LinkedTags(
  val key: KClass<*>,
  val value: Any,
  val next: Tags
) : Tags() {
  override fun <T : Any> get(reference: KClass<T>): T? {
    return if (reference == key) {
      reference.java.cast(value)
    } else {
      next.get(reference)
    }
  }

  override fun plus(reference: KClass<*>, tag: Any?): Tags {
    // Drop any existing value for this key, keeping this node unless it holds that key.
    val remainingHead = if (reference != key) {
      val newNext = next.plus(reference, null)
      // Reuse this node when the tail had no such key, so an unchanged list keeps its identity.
      if (newNext !== next) LinkedTags(key, value, newNext) else this
    } else {
      next
    }
    return when {
      // A null value only removes the key.
      tag != null -> LinkedTags(reference, tag, remainingHead)
      else -> remainingHead
    }
  }

  override fun toString(): String {
    // Stops at the first tail that isn't LinkedTags; reversing lists tags oldest first.
    return generateSequence(this) { it.next as? LinkedTags }
        .toList()
        .reversed()
        .joinToString(prefix = "{", postfix = "}") { "${it.key}=${it.value}" }
  }
}
