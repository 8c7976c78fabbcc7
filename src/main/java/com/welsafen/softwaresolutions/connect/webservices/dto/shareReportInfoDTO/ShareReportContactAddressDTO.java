package com.welsafen.softwaresolutions.connect.webservices.dto.shareReportInfoDTO;

/****************************************************************************************
 ****************  DTO of ShareReportContactAddress. ****************
 ****************************************************************************************/
public class ShareReportContactAddressDTO
{
}
