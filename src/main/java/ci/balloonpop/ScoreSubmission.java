/*
 * Sends one player's score to the server as query parameters of an HTTP GET and only logs the
 * outcome, returning nothing to the caller.
 */
package ci.balloonpop;

import android.content.Context;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ScoreSubmission {

	Context context;
	public ScoreSubmission()
	{

	}

	public void submitScore(String Name,int Pid,int Score)
	{
		try
		{    
			HttpClient httpClient = new DefaultHttpClient();

			// the player name is user input, so it is encoded before going into the query string
			HttpGet request = new HttpGet("http://"+Defaultdata.server+"/AdsFetch/SubScore.aspx?name="+URLEncoder.encode(Name, "UTF-8")+"&score="+Score+"&Pid="+Defaultdata.pid_game);
			HttpResponse response = httpClient.execute(request);
			// A non-200 status is only printed; the score is not resent.
			if(response.getStatusLine().getStatusCode() == 200)
			{
				System.out.println("Status="+response.getStatusLine().getStatusCode());
			}
			else
			{
				System.out.println("error in score submission");
			}
			httpClient.getConnectionManager().shutdown();
		}
		catch (IOException e)
		{
			System.out.println("Error in submitScore :"+e.getMessage());
			e.printStackTrace();
		}
	}

}
