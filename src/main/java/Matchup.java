import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Matchup is a container to hold all data for a matchup.
 */
public class Matchup{

  private DataGroup[] data_group_array;
  private int num_data_groups;
  private int[] group_type;
  private int[] group_length;
  private String[] group_name;
  private int raob_index;

  /**
   * Matchup contructor.
   *
   @param    shortData 2 byte integer representation of the data.
   @param    num_data_groups The number of DataGroups expected
   @param    group_type The type of DataGroup.
   @param    group_length The length of the data in each data group
   @param    group_name The name of the DataGroup.
   @see      DataGroup
   */
  public Matchup(short[] shortData, int num_data_groups, int[] group_length, 
                 int[] group_type, String[] group_name){
    // The arrays are kept, not copied. Group i is described by group_length[i] in bytes,
    // group_type[i] and group_name[i].
    this.num_data_groups = num_data_groups;
    this.group_length = group_length;
    this.group_type = group_type;
    this.group_name = group_name;

    // The groups must exist before addDataBuffer hands each one its slice.
    createDataGroups();
    addDataBuffer(shortData);
  }
  
  /**
   * Matchup contructor.
   *
   @param    num_data_groups The number of DataGroups expected
   @param    group_type The type of DataGroup.
   @param    group_length The length of the data in each data group
   @param    group_name The name of the DataGroup.
   @see      DataGroup
   */
  public Matchup(int num_data_groups, int[] group_length, int[] group_type, 
                 String[] group_name){
    this.num_data_groups = num_data_groups;
    this.group_length = group_length;
    this.group_type = group_type;
    this.group_name = group_name;

    createDataGroups();
  }

  private void createDataGroups(){
    // The type code selects the record class. The first group of type 1 or 0 becomes the raob
    // group, and -32768 means there is none. An unknown type leaves its slot null.
    data_group_array = new DataGroup[num_data_groups];
    raob_index = -32768;
    
    for(int i = 0 ; i < num_data_groups ; i++){
      if(group_type[i] == 1){
        this.data_group_array[i] = new RaobRecord(group_name[i], group_type[i]);
        if(raob_index == -32768) raob_index = i;
      }else if(group_type[i] == 0){
        this.data_group_array[i] = new RaobRecordVersion01(group_name[i], group_type[i]);
        if(raob_index == -32768) raob_index = i;
      }else if(group_type[i] == 100){
        this.data_group_array[i] = new Atovs1000Record(group_name[i], group_type[i]);
      }else if(group_type[i] == 150){
        this.data_group_array[i] = new Atovs1000Record(group_name[i], group_type[i]);
      }else if(group_type[i] == 200){
        this.data_group_array[i] = new GoesRecord(group_name[i], group_type[i]);
      }else if(group_type[i] == 300){
        this.data_group_array[i] = new MirsRecord(group_name[i], group_type[i]);
      }else if(group_type[i] == 301){
        this.data_group_array[i] = new Mirs02Record(group_name[i], group_type[i]);
      }else if(group_type[i] == 401){
        this.data_group_array[i] = new AirsRecord(group_name[i], group_type[i]);
      }else if(group_type[i] == 400){
        this.data_group_array[i] = new AirsVersion1Record(group_name[i], group_type[i]);
      }else if(group_type[i] == 500){
        this.data_group_array[i] = new CosmicRecord(group_name[i], group_type[i]);
      }else if(group_type[i] == 501){
        this.data_group_array[i] = new Cosmic501Record(group_name[i], 500);
      }else if(group_type[i] == 600){
        this.data_group_array[i] = new IasiRecord(group_name[i], group_type[i]);
      }else if(group_type[i] == 601){
        this.data_group_array[i] = new EUIasiRecord(group_name[i], group_type[i]);
      }else if(group_type[i] == 190){
        this.data_group_array[i] = new EUAtovsRecord(group_name[i], group_type[i]);
      }else{
        System.out.println("Invalid data group: " +group_type[i]);
      }
    }
  }
  
  /**
   * Adds an array of shorts to the respective DataGroups.
   *
   @param    shortData the 2 byte integer array
   */
  public void addDataBuffer(short[] shortData){
    int startArrayPosition = 0;
    for(int i = 0 ; i < num_data_groups ; i++){
      // Lengths are in bytes, so a group takes length/2 shorts, laid out back to back in group
      // order. Example: lengths {8, 4} give group 0 shorts 0 to 3 and group 1 shorts 4 to 5. Input
      // that is too short throws ArrayIndexOutOfBoundsException.
      int len = group_length[i]/2;
      short[] tempArray = new short[len];

      for(int j = 0 ; j < len ; j++){
        tempArray[j] = shortData[startArrayPosition+j];
      }
      data_group_array[i].addDataBuffer(tempArray);
      startArrayPosition+=len;
    }
  }

  /**
   * Adds an array of bytes to the respective DataGroups.
   *
   @param    byteData the byte array
   */
  public void addDataBuffer(byte[] byteData, boolean[] isGroupRequested){
    // If the bytes run out, the IOException is printed. Groups already filled keep their data, and
    // the rest are left as they were.
    try{
      for(int i = 0; i < num_data_groups ; i++){
	if(isGroupRequested[i]){
	  int len = group_length[i]/2;
	  short[] tempArray = new short[len];

	  //find the starting array position
	  int startPosition = 0;
	  // The byte offset of group i is the sum of all earlier byte lengths. With lengths {8, 4},
	  // group 1 starts at byte 8.
	  for(int j=0; j<i; j++){
	    startPosition += group_length[j];
	  }

	  // Each group reads from a fresh stream over the whole array. readShort takes two bytes, high
	  // byte first.
	  DataInputStream dis = new DataInputStream (new ByteArrayInputStream(byteData));
	  dis.skipBytes(startPosition);
	  for(int j = 0 ; j < len ; j++){
	    tempArray[j] = dis.readShort();
	  }
	  data_group_array[i].addDataBuffer(tempArray);
	}
      }
    }catch(IOException e){
      e.printStackTrace();
    }
  }

  public int getNumberOfDataGroups(){
    return num_data_groups;
  }

  public DataGroup getDataGroup(int group_number){
    return data_group_array[group_number];
  }

  /**
   * Returns true if the DataGroup contains data.
   */
  public boolean groupContainsData(int groupNum){
    return data_group_array[groupNum].containsData();
  }

  /**
   * Returns the description of a data group
   */
  public String getGroupDescription(int groupNum){
    return data_group_array[groupNum].getGroupDescription();
  }

  /**
   * Returns the index number of the group containing the raob or -32768 if
   * there is no raob in this matchup.
   */
  public int getRaobGroupNumber(){
    return raob_index;
  }

  /**
   * Returns null when no raob group was found.
   */
  public DataGroup getRaobRecord(){
    DataGroup raobRecord = null;
    if(raob_index != -32768) raobRecord = data_group_array[raob_index];
    return raobRecord;
  }

  /**
   * Gets the collocation information of a data group.
   @param  groupNum The data group number to return
   @return Vector of collocation values.
   */
  public Vector getGroupCollocationInfo(int groupNum){

    return data_group_array[groupNum].getGroupCollocationInfo();
  }

  /**
   * Gets the profile information for a data group.
   @param  groupNum The data group number to return
   @return Vector containing profile information for data group.
   */
  public Vector[] getProfileData(int groupNum){
    return data_group_array[groupNum].getProfileData();
  }

  /**
   * Gets any extra information of a data group.
   @param  groupNum The data group number to return info
   @return Vector containing extra information for data group.
   */
  public Vector getDataGroupData(int groupNum){
    return data_group_array[groupNum].getDataGroupData();
  }

  /**
   * Gets surface data values.
   */
  public Vector[] getSurfaceData(){
    // One entry per group in group order. Every slot must be non-null here.
    Vector[] surfaceData = new Vector[data_group_array.length];

    for(int i=0; i<data_group_array.length; i++){
      surfaceData[i] = data_group_array[i].getSurfaceData();
    }

    return surfaceData;
  }

  /**
   * Gets cloud top data values.
   */
  public Vector[] getCloudTopData(){
    Vector[] cloudTopData = new Vector[data_group_array.length];

    for(int i=0; i<data_group_array.length; i++){
      cloudTopData[i] = data_group_array[i].getCloudTopData();
    }

    return cloudTopData;
  }

}
