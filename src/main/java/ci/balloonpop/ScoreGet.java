/*
 * Builds a leaderboard query for a day, week, month or year period and fetches it with an HTTP
 * GET. The server host and game id come from Defaultdata, the date is today's, and the caller
 * supplies the record count. The response body is handed to XMLParser, which refills its static
 * score array. A non-200 status or any exception passes an empty string instead, so the parser
 * falls back to its "NA" placeholder record.
 */
package ci.balloonpop;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ScoreGet 
{

	public static final String DATE_FORMAT_NOW = "yyyy-MM-dd";

	/**
	 * Static, so one user-agent value is shared by every instance and sent on every request.
	 */
	public static String AppUserAgent  ;
	XMLParser xmlparserObj  =new XMLParser();
	Calendar cal = Calendar.getInstance();
	SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
	/**
	 * Fixed once when the instance is built, so a long-lived ScoreGet keeps sending the date it
	 * was created on.
	 */
	String DATE  = sdf.format(cal.getTime());
	public ScoreGet()
	{
		
	}

	public void getScore(String type,String pid,String recordCount)
	{
		String url = null;
		String responseBody ;
		// The type picks only the sort value; for example "week" with recordCount "10" ends the
		// URL with "&sort=week&totalRec=10".
		if(type.equals("day"))
		{
			url = "http://"+Defaultdata.server+"/AdsFetch/getscore.aspx?Pid="+Defaultdata.pid_game+"&Date="+DATE+"&sort=day&totalRec="+recordCount;
		}
		if(type.equals("week"))
		{
			System.out.println("week called");
			url = "http://"+Defaultdata.server+"/AdsFetch/getscore.aspx?Pid="+Defaultdata.pid_game+"&Date="+DATE+"&sort=week&totalRec="+recordCount;
		}
		if(type.equals("month"))
		{
			url = "http://"+Defaultdata.server+"/AdsFetch/getscore.aspx?Pid="+Defaultdata.pid_game+"&Date="+DATE+"&sort=month&totalRec="+recordCount;
		}
		if(type.equals("year"))
		{
			url = "http://"+Defaultdata.server+"/AdsFetch/getscore.aspx?Pid="+Defaultdata.pid_game+"&Date="+DATE+"&sort=year&totalRec="+recordCount;
		}
		try
		{    
			HttpClient httpClient =
					new DefaultHttpClient();

			HttpGet request = new HttpGet(url);


			request.setHeader("User-Agent", AppUserAgent);


			HttpResponse response =
					httpClient.execute(request);

			if(response.getStatusLine().getStatusCode() == 200)
			{

				responseBody = EntityUtils.toString(response.getEntity());
				xmlparserObj.ReadXML(responseBody);

			}
			else
			{
				// An empty body makes the parser store a single "NA" record, so readers still find
				// an entry at index 0.
				responseBody ="";
				xmlparserObj.ReadXML(responseBody);
			}
			// Releases the client's connections once the response has been consumed.
			httpClient.getConnectionManager().shutdown();

		}
		catch (Exception e)
		{
			// Network and parsing failures take the same empty-body path as a bad status.
			responseBody ="";
			xmlparserObj.ReadXML(responseBody);
			e.printStackTrace();
		}
	}
}
