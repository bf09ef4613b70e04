/*
 * Splits score text from the server into ScoreRecord objects kept in the static objScore array,
 * with Arrlen as the number of records found. Each ReadXML call replaces the array with 30 blank
 * records before parsing, so earlier results are lost. Readers take the results from the static
 * fields.
 */
package ci.balloonpop;

public class XMLParser{
		
		public static ScoreRecord [] objScore ;
		/**
		 * This is 1 for empty input or for a single record without '~'; otherwise it is the number
		 * of '~'-separated parts.
		 */
		public static int Arrlen;
		public XMLParser ()
		{
		
		}
	
		String [] ArrParent ;
		String [] ArrChild ;
				
		// records are separated by '~', fields within a record by '#'
		public void ReadXML(String Data)
		{
			objScore = new ScoreRecord[30];
			ArrParent = new String[30];
			ArrChild = new String[3];
			for(int j = 0;j<objScore.length;j++)
			{
				objScore[j] = new ScoreRecord("", "", "");
			}
			try
			{
				// Empty input is turned into null so it takes the "NA" placeholder path below.
				if(Data.length()==0)
				{
					Data =null;
				}
				
				if(Data!=null)
				{
					if(Data.contains("~"))
					{
						ArrParent   = Data.split("~");
						Arrlen = ArrParent.length;
					}
					else
					{
						// A single record such as "Ann#120#IN" is split directly into its three
						// fields.
						ArrChild   = Data.split("#");
						Arrlen = 1;
					}
				}
				else
				{
					Arrlen = 1;
				}
				
				if(Data == null)
				{
					objScore[0] = new ScoreRecord("NA","NA","NA");
				}
				else if(ArrParent.length>0 && Data.contains("~")&& Data!=null)
				{
					for(int i = 0;i<ArrParent.length;i++)
					{
						ArrChild = ArrParent[i].split("#");
						// A record with fewer than three fields is left as the blank record
						// created above.
						if(ArrChild.length>2)
						{
						objScore[i] = new ScoreRecord(ArrChild[0],ArrChild[1],ArrChild[2]);
						}
					}
				}
				else if(ArrChild.length>2&&!Data.contains("~")&&Data!=null)
				{
					objScore[0] = new ScoreRecord(ArrChild[0], ArrChild[1], ArrChild[2]);
				}
			}
			catch(Exception e)
			{
				
			}
		}
		
		
		
		
	}
