{
 "result": {
  "status": 1
 },
 "app_list": true,
 "master_amount": 5,
 "rom_infos": [
  {
   "rom_name": "ffight",
   "name": "Final Fight",
   "rom_url": "http://roms.example/roms/ffight.zip",
   "icon_url": "http://icons.example/icons/ffight.png",
   "rom_brief": "Arcade classic",
   "rom_desc": "",
   "star_num": 4,
   "download_num": 1000,
   "rom_size": "1 KB",
   "pay_info": {
    "pay_type": 0,
    "pay_amount": 0
   }
  },
  {
   "rom_name": "dino",
   "name": "Cadillacs and Dinosaurs",
   "rom_url": "http://roms.example/roms/dino.zip",
   "icon_url": "http://icons.example/icons/dino.png",
   "rom_brief": "Arcade classic",
   "rom_desc": "",
   "star_num": 4,
   "download_num": 1100,
   "rom_size": "2 KB",
   "pay_info": {
    "pay_type": 0,
    "pay_amount": 0
   }
  },
  {
   "rom_name": "kof97",
   "name": "The King of Fighters '97",
   "rom_url": "http://roms.example/roms/kof97.zip",
   "icon_url": "http://icons.example/icons/kof97.png",
   "rom_brief": "Arcade classic",
   "rom_desc": "",
   "star_num": 4,
   "download_num": 1200,
   "rom_size": "3 KB",
   "pay_info": {
    "pay_type": 1,
    "pay_amount": 20
   }
  },
  {
   "rom_name": "raiden",
   "name": "Raiden",
   "rom_url": "http://roms.example/roms/raiden.zip",
   "icon_url": "http://icons.example/icons/raiden.png",
   "rom_brief": "Arcade classic",
   "rom_desc": "",
   "star_num": 4,
   "download_num": 1300,
   "rom_size": "4 KB",
   "pay_info": {
    "pay_type": 0,
    "pay_amount": 0
   }
  },
  {
   "rom_name": "fatfury3",
   "name": "Fatal Fury 3",
   "rom_url": "http://roms.example/roms/fatfury3.zip",
   "icon_url": "http://icons.example/icons/fatfury3.png",
   "rom_brief": "Arcade classic",
   "rom_desc": "",
   "star_num": 4,
   "download_num": 1400,
   "rom_size": "5 KB",
   "pay_info": {
    "pay_type": 0,
    "pay_amount": 0
   }
  },
  {
   "rom_name": "wof",
   "name": "Warriors of Fate",
   "rom_url": "http://roms.example/roms/wof.zip",
   "icon_url": "http://icons.example/icons/wof.png",
   "rom_brief": "Arcade classic",
   "rom_desc": "",
   "star_num": 4,
   "download_num": 1500,
   "rom_size": "6 KB",
   "pay_info": {
    "pay_type": 0,
    "pay_amount": 0
   }
  },
  {
   "rom_name": "sf2",
   "name": "Street Fighter II",
   "rom_url": "http://roms.example/roms/sf2.zip",
   "icon_url": "http://icons.example/icons/sf2.png",
   "rom_brief": "Arcade classic",
   "rom_desc": "",
   "star_num": 4,
   "download_num": 1600,
   "rom_size": "7 KB",
   "pay_info": {
    "pay_type": 0,
    "pay_amount": 0
   }
  },
  {
   "rom_name": "mslug",
   "name": "Metal Slug",
   "rom_url": "http://roms.example/roms/mslug.zip",
   "icon_url": "http://icons.example/icons/mslug.png",
   "rom_brief": "Arcade classic",
   "rom_desc": "",
   "star_num": 4,
   "download_num": 1700,
   "rom_size": "8 KB",
   "pay_info": {
    "pay_type": 1,
    "pay_amount": 30
   }
  }
 ]
}
