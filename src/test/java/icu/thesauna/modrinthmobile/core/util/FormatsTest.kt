/*
 * Formats 20,000 amounts on two threads at once and compares each thread's list with
 * String.format's US text, so formatter state shared between threads and mixed up shows as a
 * mismatch.
 */
package icu.thesauna.modrinthmobile.core.util

import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test

/** Money text as the balance cards format it. */
class FormatsTest {
    @Test
    fun amountsFormattedOnTwoThreadsAtOnceComeOutWhole() {
        val amounts = (1..20_000).map { it * 1.37 }
        val expected = amounts.map { String.format(Locale.US, "$%,.2f", it) }
        val pool = Executors.newFixedThreadPool(2)
        val outputs = List(2) { pool.submit(Callable { amounts.map { Formats.currency(it, "USD", Locale.US) } }) }.map { it.get() }
        pool.shutdown()
        outputs.forEach { assertEquals(expected, it) }
    }
}
