/*
 * Holds one leaderboard row, with name, score and country all kept as strings exactly as parsed
 * from the server text. The no-argument constructor starts every field as an empty string.
 */
package ci.balloonpop;

public class ScoreRecord 
{
	private String name ;
	private String Score;
	private String Country;

	public ScoreRecord (String name,String Score,String Country)
	{
		this.name = name;
		this.Score = Score;
		this.Country = Country;
	} 
	public ScoreRecord ()
	{
		this.name = "";
		this.Score = "";
		this.Country  = "";
	}

	public void SetName(String name)
	{
		this.name = name;
	}
	public void SetScore(String Score)
	{
		this.Score = Score;
	}
	public void SetCountry(String Country)
	{
		this.Country = Country;
	}
	public String GetName()
	{
		return this.name ;
	}
	public String GetScore()
	{
		return this.Score;
	}
	public String GetCountry()
	{
		return this.Country;
	}




}
