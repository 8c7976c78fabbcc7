/*
 * Turns a non-200 Retrofit response into a logged error report and, for some status codes, a typed
 * exception. Each part of the report is built in its own try block, so a part that fails keeps
 * only its label. The parts are the request body, request line, headers, status, response headers,
 * message, network response, error body and network status. Some values are masked before the
 * joined text is logged through WelsafenConnectLogger. Codes 307, 403, 408, 400 and 401 are then
 * thrown, and any other non-200 code returns normally.
 */
package com.welsafen.softwaresolutions.connect.webservices;

import com.welsafen.softwaresolutions.connect.WelsafenConnectApplication;
import com.welsafen.softwaresolutions.connect.utils.InternetConnectionUtils;
import com.welsafen.softwaresolutions.connect.utils.WelsafenConnectLogger;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.AuthenticationRequired;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.BadRequestException;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.PlanLimitExceededException;
import com.welsafen.softwaresolutions.connect.webservices.exceptions.UnauthorizedException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

import okio.Buffer;

import retrofit2.Response;

public class RetrofitErrorHandler {

    public static void checkResponseForErrors(Response response) throws AuthenticationRequired,
            BadRequestException, PlanLimitExceededException, UnauthorizedException, SocketTimeoutException, IOException {

        // Any status other than exactly 200 goes through logging, including other 2xx codes such
        // as 204.
        if (response.code() != 200) {
            /** Collect what was sent to the server for the error log **/
            String requestBodyAsString = "Request Body: ";
            try {
                Charset charset = Charset.forName("UTF-8");
                Buffer buffer = new Buffer();
                // A request with no body throws here and is caught, so the body part stays just
                // "Request Body: ".
                response.raw().request().body().writeTo(buffer);

                MediaType contentType = response.raw().request().body().contentType();

                if (contentType != null) {
                    // The content type's charset is used when present, UTF-8 otherwise.
                    charset = contentType.charset(charset);
                }

                //Account request bodies are not logged
                if (!response.raw().request().url().toString().contains("AccountRest.svc"))
                    requestBodyAsString = "Request Body: " + buffer.readString(charset);

            } catch (Exception e) {
                e.printStackTrace();
            }

            String requestInfoAsString = "Request Info: ";
            try {
                // For such URLs the fourth path segment is masked wherever it appears in the
                // request text. For example, with path /a/b/c/1234, every "1234" becomes
                // XXXXXXXXXX. With three or fewer segments only the label remains.
                if (response.raw().request().url().toString().contains("WELSAFENConnect-Android")) {
                    List<String> urlPathSegment = response.raw().request().url().pathSegments();

                    if (urlPathSegment.size() > 3) {
                        String guid = urlPathSegment.get(3);
                        String fullRequestString = response.raw().request().toString();

                        if (fullRequestString != null && guid != null)
                            fullRequestString = fullRequestString.replace(guid, "XXXXXXXXXX");

                        requestInfoAsString = "Request Info: " + fullRequestString;
                    }
                } else {
                    requestInfoAsString = "Request Info: " + response.raw().request().toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String requestHeadersAsString = "Request Headers: ";

            try {
                Map<String, List<String>> headers = response.raw().request().headers().toMultimap();
                StringBuilder sb = new StringBuilder();
                if (headers != null) {
                    for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                        if (entry == null)
                            continue;
                        sb.append(entry.getKey()).append(":");
                        // Only a header named exactly "auth" has its values masked. Every other
                        // header is written as its value list, one header per line.
                        if (entry.getKey().equals("auth")) {
                            if (entry.getValue() == null) {
                                sb.append("null");
                            } else {
                                sb.append("XXXXXXXXXX");
                            }
                        } else {
                            sb.append(entry.getValue());
                        }
                        sb.append("\n");
                    }
                }
                requestHeadersAsString = "Request Headers: " + sb.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            String statusCodeString = "HTTP Status Code: ";
            try {
                statusCodeString = "HTTP Status Code: " + response.code();
            } catch (Exception e) {
                e.printStackTrace();
            }

            String responseHeaders = "Response Headers: ";
            try {
                // networkResponse() is null when the response did not come from the network, and
                // then this part and the next two keep just their labels.
                responseHeaders = "Response Headers: " + response.raw().networkResponse().headers().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            String responseMessage = "Response Message: ";
            try {
                responseMessage = "Response Message: " + response.raw().networkResponse().message();
            } catch (Exception e) {
                e.printStackTrace();
            }

            String responseInfoString = "Response Info: ";
            try {
                responseInfoString = "Response Info: " + response.raw().networkResponse().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            String errorBody = "Response Error Body: ";
            try {
                errorBody = "Response Error Body: " + response.errorBody().string();
            } catch (Exception e) {
                e.printStackTrace();
            }

            String internetStatus = "Network: ";
            try {
                // The network status comes from the application context, not from the response.
                internetStatus = "Network: " + InternetConnectionUtils.checkStatus(WelsafenConnectApplication.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The parts are joined with " | " separators, with the status code and network status
            // last.
            Throwable throwable = new Throwable(requestInfoAsString + " | " + requestHeadersAsString + " | " + requestBodyAsString + " | " + responseInfoString + " | " + responseHeaders + " | " + responseMessage + " | " + errorBody + " |  | " + statusCodeString + " | " + internetStatus);
            WelsafenConnectLogger.log(new Exception(throwable));

            // For example, a 400 throws BadRequestException carrying the response message and a
            // cause built from the error body. A 401 builds its cause from the network response
            // description instead. A 408 becomes a SocketTimeoutException with no message.
            int retrofitErrorCode = response.raw().code();
            if (retrofitErrorCode == 307) {
                // A 307 is reported as AuthenticationRequired.
                throw new AuthenticationRequired(response.raw().message(), new Throwable(response.errorBody().string()));
            } else if (retrofitErrorCode == 403) {
                // A 403 is reported as PlanLimitExceededException.
                throw new PlanLimitExceededException(response.raw().message());
            } else if (retrofitErrorCode == 408) {
                throw new SocketTimeoutException();
            } else if (retrofitErrorCode == 400) {
                throw new BadRequestException(response.raw().message(), new Throwable(response.errorBody().string()));
            } else if (retrofitErrorCode == 401) {
                throw new UnauthorizedException(response.raw().message(), new Throwable(response.raw().networkResponse().toString()));
            }
        }
    }

}
