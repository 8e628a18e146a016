/*
 * Pins the message that ExceptionEngine.handleException returns for each kind of failed request:
 * HTTP status errors, connection and host-lookup failures, timeouts, Gson parse errors, the
 * library's ServerException, and any other throwable. m only shortens the call.
 */
package com.fenrimex.baselibrary.http.error;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import org.junit.Test;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

/** The error text RetrofitObserver passes on for each kind of failed request. */
public class ExceptionEngineTest {

    @Test
    public void eachKindOfFailureGivesItsMessage() {
        // The status code of the failed response, here 500, is carried into the text.
        assertEquals("HTTP error 500",
                m(new HttpException(Response.error(500, ResponseBody.create(null, "")))));
        assertEquals("Network connection failed", m(new ConnectException()));
        // A host that cannot be resolved gives the same text as a refused connection.
        assertEquals("Network connection failed", m(new UnknownHostException()));
        assertEquals("Network timeout", m(new SocketTimeoutException()));
        assertEquals("Data parsing error", m(new JsonSyntaxException("x")));
        assertEquals("Data parsing error", m(new MalformedJsonException("x")));
        assertEquals("Server error", m(new ServerException()));
        // An exception of no known kind passes its own message through unchanged.
        assertEquals("boom", m(new IllegalStateException("boom")));
    }

    private static String m(Throwable t) {
        return ExceptionEngine.handleException(t);
    }
}
