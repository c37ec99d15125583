/*
 * Posts an app id and a device token as a form to a fixed endpoint on a background thread, parses
 * the whole reply as one JSON object, and records success in a boolean preference named token.
 * Nothing is handed to onPostExecute, so that preference is the only lasting result.
 */
package live.video.call.chat.callvoicechanger.splashexit.token;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import live.video.call.chat.callvoicechanger.splashexit.global.Globals;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SendAppToken extends AsyncTask<String, Void, Void> {
    Context context;
    InputStream in;
    /**
     * Stays null unless the reply body parses as JSON.
     */
    JSONObject jmainobj = null;
    /**
     * Status of the response, stored but not used to decide whether the body is parsed.
     */
    int Scode;

    public SendAppToken(Context context1) {
        context = context1;
    }

    @Override
    protected Void doInBackground(String... params) {

        // params[0] is the device token. It is read outside the try, so calling with no arguments
        // throws before any request is made.
        Log.e("Token", params[0]);
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(Globals.strURLToken);

        try {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("app_id", Globals.APP_ID));
            nameValuePairs.add(new BasicNameValuePair("device_token", params[0]));

            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = client.execute(post);
            Scode = response.getStatusLine().getStatusCode();
            try {


                in = response.getEntity().getContent();
                BufferedReader reader = new BufferedReader
                        (new InputStreamReader(in, "iso-8859-1"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                // Lines are joined without separators, which keeps valid JSON intact because its
                // line breaks can only be whitespace.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                    System.out.println(sb);
                }
                in.close();
                jmainobj = new JSONObject(sb.toString());
                Log.e("token: ", " " + jmainobj);
                // Only ever sets the preference to true. A false status, a missing key, or any
                // read or parse error (which the inner catch ignores) leaves it unchanged.
                if (jmainobj != null && jmainobj.getBoolean("status")) {
                    Globals.setPrefBoolean(context, "token", true);
                }


            } catch (Exception e) {
            }
        } catch (Exception e) {
            // Reached when building the form or sending the request fails, for example with no
            // network, and the failure is only logged.
            Log.e("Fail bg1", e.toString());
        } finally {
            // Closes the connection, and with it the response stream, also when reading fails.
            client.getConnectionManager().shutdown();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

    }
}
